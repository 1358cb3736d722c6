package unnamed;

/**
 * One row of the recorder list: the date shown as its name, its icon, the time, the file icon and
 * the size text.
 */
public class RecorderItem {
	private String name;
	private int iconRes;
	private String date;
	private int statusIconRes;
	private String duration;

	public RecorderItem(String name, int iconRes, String date, int statusIconRes, String duration) {
		this.name = name;
		this.iconRes = iconRes;
		this.date = date;
		this.statusIconRes = statusIconRes;
		this.duration = duration;
	}

	public String getName() {
		return name;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getDate() {
		return date;
	}

	public int getStatusIconRes() {
		return statusIconRes;
	}

	public String getDuration() {
		return duration;
	}
}
