/*
 * Holds one records row as WordDao builds it: Chinese and foreign text, category id, the row _id
 * as sid, and the favorite flag, which toString leaves out.
 */
package sr.daiv.sls.es.model;

public class WordRecord {

	private String chinese;
	private String foreign;
	private int classify;
	private int sid;
	private boolean favorite;
	public WordRecord(){}
	public WordRecord(String chinese, String foreign, int classify, int sid,
			boolean favorite) {
		
		this.chinese = chinese;
		this.foreign = foreign;
		this.classify = classify;
		this.sid = sid;
		this.favorite = favorite;
	}
	public boolean isFavorite() {
		return favorite;
	}
	
	public int getSid() {
		return sid;
	}
	
	public String getChinese() {
		return chinese;
	}
	
	public String getForeign() {
		return foreign;
	}
	
	
	@Override
	public String toString() {
		return "[chin="+chinese+"]"+",[foregin="+foreign+"]"+",[classify="+classify+"]"+",[sid="+sid;
	}
}
