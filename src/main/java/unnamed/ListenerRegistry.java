package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance per application. Holds the listeners registered with it; Main registers itself
 * while it is started.
 */
public class ListenerRegistry {
	private static ListenerRegistry instance;
	private final Context context;
	private final List<Object> listeners = new ArrayList<Object>();

	private ListenerRegistry(Context context) {
		this.context = context;
	}

	public static synchronized ListenerRegistry getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new ListenerRegistry(app);
		}
		return instance;
	}

	public synchronized void register(Object listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void unregister(Object listener) {
		listeners.remove(listener);
	}
}
