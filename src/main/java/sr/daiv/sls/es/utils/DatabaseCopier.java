/*
 * Copies assets foreign/1.sr through foreign/1172.sr into the es folder under Config.slsDir,
 * skipping files already there at full length, then broadcasts copy.data.done. It runs on
 * InitThread, and an IOException stops the run.
 */
package sr.daiv.sls.es.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseCopier {

	private static String baseDir = Config.slsDir;

	private static String dbFileName = Config.dbName;

	private static String assetDir = Config.foreignDir;


	/**
	 * Gives a file's available byte count, or creates it empty and returns 0 when missing, so a
	 * missing file never matches its asset and gets copied.
	 */
	public long getFileLength(File file) throws IOException {
		long size = 0;
		if (file.exists()) {
			FileInputStream fis = new FileInputStream(file);
			size = fis.available();
			fis.close();
		} else {
			file.createNewFile();
			Logger.log("文件不存在");

		}
		return size;

	}

	public void copyDatabaseFiles(Context context) throws IOException {
		Logger.log("-------------------开始Copy数据-----------------------------:");
		InputStream inputStream = null;
		OutputStream outputStream = null;
		String bigFilePath = baseDir + dbFileName;
		File bigFile = new File(bigFilePath);
		Logger.log(bigFile.getAbsolutePath()+ "----------copyBigDataBase----------");
		// The destination is a directory named after dbFileName, created with any missing parents.
		if (!bigFile.exists()) {
			bigFile.mkdirs();
		}
		for (int index = 1; index <= 1172; index++) {

			File outFile = new File(bigFilePath + "/" + index + ".sr");
			inputStream = context.getAssets().open(
					assetDir + index + ".sr");

			try {
				long fileSizes = this.getFileLength(outFile);
				// A file as long as its asset counts as already copied, so an interrupted run
				// resumes where it stopped and copies again a file that it left cut short.
				if (fileSizes == inputStream.available()) { // 如果该文件已经复制下来，则跳过
					inputStream.close();
					continue;
				}
			} catch (Exception e) {
				// A failed size check is only logged; the file is then copied in full.
				Logger.log("getFileSizes--判断出错了");
			}

			outputStream = new FileOutputStream(outFile);
			try {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, length);
					outputStream.flush();
				}
			} finally {
				inputStream.close();
				outputStream.close();
			}
		}
		if (inputStream != null && outputStream != null) {
			inputStream.close();
			outputStream.close();
		}
		// Reached only when every file was copied or skipped.
		context.sendBroadcast(new Intent("copy.data.done"));

		Logger.log("--------------------Copy数据完成-----------------------------:");
	}
}
