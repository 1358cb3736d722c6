package unnamed;

/**
 * One row of the calls list: the number shown as its name, the contact's name, the call-type icon
 * and the date, time and duration text.
 */
public class CallEntry {
	private String name;
	private String contactName;
	private int statusIconRes;
	private String date;

	public CallEntry(String name, String contactName, int statusIconRes, String date) {
		this.name = name;
		this.contactName = contactName;
		this.statusIconRes = statusIconRes;
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public String getContactName() {
		return contactName;
	}

	public int getStatusIconRes() {
		return statusIconRes;
	}

	public String getDate() {
		return date;
	}
}
