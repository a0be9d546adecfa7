/*
 * Plays foreign/<id>.mp3 from the assets through one static MediaPlayer behind a lazily created
 * singleton. getInstance stores the latest Context and ensures a player exists, so
 * playForeignSound normally resets and releases the old player and builds a fresh one for each
 * sound; errors such as a missing asset are printed and nothing plays.
 */
package sr.daiv.sls.es.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class SoundPlayer {
	private static SoundPlayer instance = null;
	private static MediaPlayer player;
	private static Context context;

	private static MediaPlayer ensurePlayer() {
		if (player == null)
			player = new MediaPlayer();
		return player;
	}

	/**
	 * 获取单例引用
	 */
	public static SoundPlayer getInstance(Context c) {		
		context = c;
		if (instance == null)
			instance = new SoundPlayer();
		ensurePlayer();
		return instance;
	}
	/**
	 * 播放
	 */
	public void playForeignSound(int id) {
		
			try {				
				AssetFileDescriptor afd = context.getAssets().openFd(Config.foreignDir +id+".mp3");   
				Logger.log(id+"");
				if(player==null){
					player = ensurePlayer();
					player.setDataSource( 
							afd.getFileDescriptor(),  
							afd.getStartOffset(),  
							afd.getLength());   
					player.prepare();
					player.start();
				}else if(player!=null){
					player.reset();
					player.release();
					player = null;
					player = ensurePlayer();
					player.setDataSource( 
					afd.getFileDescriptor(),  
					afd.getStartOffset(),  
					afd.getLength());   
					player.prepare();
					player.start();
				}
				afd.close();
			} catch (Exception e) {				
				e.printStackTrace();
			}
	    
	}
}
