/*
 * Wraps an app-private SQLite database holding three tables: ligacoes, gravador and ativacao. open
 * must run before any other method, since the database field stays null until then, and it creates
 * each table if it is missing; close releases the database. Write and query methods log failures
 * under logTag instead of throwing, so callers see a null Cursor or nothing at all.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class CallDatabase {
	/**
	 * Holds the Cursor of the latest queryTable call, which is already closed when that result was
	 * empty.
	 */
	public Cursor cursor;

	private static String databaseName = "db_littlecallrecorder";

	private static String createCallsSql = "CREATE TABLE IF NOT EXISTS ligacoes (cod_ligacao INTEGER PRIMARY KEY AUTOINCREMENT, nome TEXT null, numero TEXT null, data TEXT null, hora TEXT null, duracao INTEGER null, tipo INTEGER null, caminho TEXT null, foto TEXT null);";
	private static String createRecordingsSql = "CREATE TABLE IF NOT EXISTS gravador (cod_gravacao INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT null, hora TEXT null, caminho TEXT null, arquivo TEXT null, raiz TEXT null);";
	private static String createActivationSql = "CREATE TABLE IF NOT EXISTS ativacao (dataativacao TEXT PRIMARY KEY);";

	private Context context;
	private SQLiteDatabase database = null;

	public String logTag = "REC";

	public CallDatabase(Context ctx) {
		setContext(ctx);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;

	}

	/**
	 * Failures are logged with the SQL text rather than the exception, and are not rethrown.
	 */
	public void execSql(String sql) {
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			Log.d(logTag, "Erro: " + sql);
		}
	}

	public void createTables() {
		execSql(createCallsSql);
		execSql(createRecordingsSql);
		execSql(createActivationSql);
	}

	public void close() {
		database.close();
	}

	/**
	 * tableName is joined into the SQL text, so it must be one of the table names above.
	 */
	public void deleteAllRows(String tableName) {
		try {
			String sql = "DELETE FROM " + tableName;
			database.execSQL(sql);
		} catch (Exception e) {
			Log.d(logTag, "Erro: " + e.toString());
		}

	}

	/**
	 * ligacoes rows come newest first. For gravador, only rows with an empty raiz are returned,
	 * newest first. Returns null when the result is empty (its cursor is then closed) or the query
	 * throws.
	 */
	public Cursor queryTable(String tableName) {
		Cursor returnCursor = null;

		try {
			if (tableName.equals("ligacoes")) {
				cursor = database
						.query(tableName, new String[] { "*" }, null, null,
								null, null, "cod_ligacao DESC", null);
			}

			if (tableName.equals("gravador")) {
				cursor = database.query(tableName, new String[] { "*" },
						"raiz=''", null, null, null, "cod_gravacao DESC", null);
			}

			if (cursor.getCount() != 0) {
				returnCursor = cursor;
			} else {
				cursor.close();
			}

		} catch (Exception e) {
			Log.d(logTag, "Erro: " + e.toString());

		}

		return returnCursor;
	}

	/**
	 * Returns the opened database, or null when opening it throws.
	 */
	public SQLiteDatabase open() {
		SQLiteDatabase db = null;

		try {
			database = getContext().openOrCreateDatabase(databaseName,
					Context.MODE_PRIVATE, null);

			try {
				createTables();
				db = database;

			} catch (Exception e) {
				Log.d(logTag, e.toString());
			}
		} catch (Exception e) {
			Log.d(logTag, "Erro: " + e.toString());
		}
		return db;
	}

	public void deleteByPath(String tableName, String path) {

		try {
			// caminho holds the absolute file path as AudioRecorderManager stores it, so path must
			// match it exactly.
			String sql = "DELETE FROM " + tableName + " WHERE caminho=?";
			database.execSQL(sql, new Object[] { path });
		} catch (Exception e) {
			Log.d(logTag, "Erro: " + e.toString());
		}

	}

	public void insertRecording(String date, String time, String path,
			String fileName, String root) {

		try {
			// Values are bound as parameters, so quotes in names or paths need no escaping.
			String sql = "INSERT INTO gravador (data, hora, caminho, arquivo, raiz) VALUES (?,?,?,?,?)";
			database.execSQL(sql, new Object[] { date, time, path, fileName,
					root });
		} catch (Exception e) {
			Log.d(logTag, "Erro: " + e.toString());
		}

	}

}
