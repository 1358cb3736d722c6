/*
 * Reads the device ID, SIM country code and SIM operator name from TelephonyManager on each call.
 * Only the device ID is returned, and the recorders put it into their file names.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyInfo {

	private String deviceId;
	private String simCountry;
	private String simOperator;
	private Context context;

	public String readDeviceId(Context context) {
		this.context = context;
		TelephonyManager telephonyManager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = telephonyManager.getDeviceId();
		simCountry = telephonyManager.getSimCountryIso().toString();
		simOperator = telephonyManager.getSimOperatorName().toString();

		return deviceId;

	}

}
