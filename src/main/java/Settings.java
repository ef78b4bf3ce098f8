/*
 * Holds the app's settings in static fields with built-in defaults and stores them as record 1 of
 * the "YourSlide" record store. load opens the store, leaves it open, and overwrites the defaults
 * from the record when it can be read. save writes the fields and closes the store, so it only
 * writes after a load that opened it.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class Settings {

	/*
	 * This class is responsible for handling the application's settings to save
	 * in the built-in record store (available in all midlets compliant with
	 * MIDP).
	 */

	private static RecordStore rs;

	// Application default parameters.
	public static boolean showHidden = true;
	public static boolean lightsOn = false;
	public static byte effectMode = 8;
	public static String rootPath = "/";

	public static void save() {
		if (rs != null) {
			byte[] record = null;
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				// Written in the order load reads them: showHidden, effectMode, rootPath,
				// lightsOn; changing one side alone breaks reading.
				dos.writeBoolean(showHidden);
				dos.writeByte(effectMode);
				dos.writeUTF(rootPath);
				dos.writeBoolean(lightsOn);

				dos.flush();

				record = baos.toByteArray();
				dos.close();

				// Add or update the existing record
				rs.setRecord(1, record, 0, record.length);
			} catch (InvalidRecordIDException e) {
				try {
					// The first save finds no record 1 and adds one, which in a new store gets ID
					// 1.
					rs.addRecord(record, 0, record.length);
				} catch (RecordStoreException ignore) {
				}
			} catch (Exception e) {
			}
		}

		if (rs != null) {
			try {
				rs.closeRecordStore();
				rs = null;
			} catch (RecordStoreException ignored) {
			}
		}
	}

	public static void load() {
		try {
			rs = RecordStore.openRecordStore("YourSlide", true);
		} catch (RecordStoreException e) {
			rs = null;
		}

		if (rs != null) {
			try {
				DataInputStream in = new DataInputStream(
						new ByteArrayInputStream(rs.getRecord(1)));
				// A missing or short record throws here; fields read before the failure keep their
				// loaded values and the rest keep their defaults.
				showHidden = in.readBoolean();
				effectMode = in.readByte();
				rootPath = in.readUTF();
				lightsOn = in.readBoolean();
				in.close();
			} catch (Exception ignore) {
			}
		}
	}
}
