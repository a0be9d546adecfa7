/*
 * Holds one classify row as built by WordDao.getClassifyWords: category id, row id, Chinese and
 * foreign text, all printed by toString.
 */
package sr.daiv.sls.es.model;

public class ClassifyWord {
	private int cid;
	private int id;
	private String chinese;
	private String foreign;
	
	public ClassifyWord(){}
	public ClassifyWord(int cid, int id, String chinese, String foreign) {
		super();
		this.cid = cid;
		this.id = id;
		this.chinese = chinese;
		this.foreign = foreign;
	}
	public int getId() {
		return id;
	}
	public String getChinese() {
		return chinese;
	}
	@Override
	public String toString() {
		return "[_id="+id+"][cid="+cid+"]"+",[zh="+chinese+"]"+",[es="+foreign+"]";
	}
}
