package in.net.lansarex.www.officeutility;

/**
 * A charge in a list that can be ticked: its code, its name and whether it is ticked.
 */
public class chargelist {
	private String code;
	private String name;
	/**
	 * Only selected can change; code and name stay as the constructor set them.
	 */
	private boolean selected;

	public chargelist(String code, String name, boolean selected) {
		this.code = code;
		this.name = name;
		this.selected = selected;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
