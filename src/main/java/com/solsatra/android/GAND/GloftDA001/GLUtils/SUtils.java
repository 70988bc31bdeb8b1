/*
 * Static helpers that the game and its native engine call for files, assets, key=value settings
 * files, shared preferences, device state and UI messages. Many methods reach Android through
 * getApplicationContext, which fetches FrameworkApplication's context lazily until
 * setApplicationContext replaces it. A few (ReadFile by resource id, shareInfo, runOnUiThread) use
 * the activity given to setActivity instead, so that call must come first. Most failures are
 * swallowed and turned into null, empty, zero or false results rather than exceptions. The native
 * bridge packs preference requests in a Bundle whose npDataType picks int, long, boolean or string
 * handling.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.buongiorno.wrapper.StartActivity;
import com.buongiorno.wrapper.util.Utils;
import com.solsatra.android.GAND.GloftDA001.FrameworkApplication;
import com.solsatra.android.GAND.GloftDA001.MainActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SUtils implements SUtilsContract {
	
// ---------------------------------------------------------------------------
// Static data members

	private static Activity 		activity;
	/**
	 * Cached context; it stays null until setApplicationContext sets it or getApplicationContext
	 * first fetches it.
	 */
	static Context 			applicationContext;
	static Toast 			pendingToast;
	static Toast 			lastToast;
	/**
	 * Shared buffer that retrieveBarrels zeroes, refills and returns, so every caller holds the
	 * same array and a later call changes what earlier callers see.
	 */
	private static int[] signatureHashes = new int[4];


	public static void init()
	{ 
	}
	
	/**
	 * Declared native, so its body comes from a loaded native library; calling it before that
	 * library is loaded throws UnsatisfiedLinkError.
	 */
	public static native void onVideoFinished();
	
	
// ---------------------------------------------------------------------------
// Static methods

	public static String GetBrowserBookmarks(String text, int min, int max)
	{
		// Both browser queries end in getBrowserInfo, which returns a fixed JSON object whatever
		// the text and range.
		return getBrowserInfo(text, min, max, true);
	}
	
	public static String GetBrowserHistory(String text, int min, int max)
	{
		return getBrowserInfo(text, min, max, false);
	}

	public static String GetSerialKey()
	{
		// Returns the four-letter string "null", not a null reference, so callers that test for
		// null never see one.
		return "null";
	}

	public static String GetPlainText(String text, String text1)
	{
		return DefReader.getInstance().decrypt(text, text1);
	}

	/**
	 * Paths are joined by plain concatenation, so from and to must end with a separator. The
	 * source is deleted only after its bytes were read and fully written to the target; an empty
	 * or unreadable source is never written or deleted, and the method returns false.
	 */
	public static boolean MoveFile(String fileName, String from, String to)
	{
		byte[] buffer = null;

		try
		{
			buffer = ReadFileByte(from + fileName);

			// move the file to SdCard
			if(buffer != null && buffer.length > 0 && WriteFile(to + fileName, buffer))
			{
				Utils.fileDelete(new File(from + fileName));

				return true;
			}
		}
		catch(Exception e) { }

		return false;
	}

	/**
	 * Writes the text in the platform default charset and replaces any existing content. The first
	 * block only creates missing parent folders and the file, and its failures are ignored,
	 * because opening the stream below either creates the file anyway or fails and returns false.
	 */
	public static boolean WriteFile(String filename, String message)
	{
		try
		{
			File f = new File(filename);
			if(!f.exists())
			{
				File parent = new File(f.getParent());
				parent.mkdirs();

				f.createNewFile();
			}
		}
		catch(Exception e) { }

		try
		{
			FileOutputStream fos = new FileOutputStream(filename);
			OutputStreamWriter out = new OutputStreamWriter(fos);
			out.append(message);
			out.flush();
			out.close();
			fos.close();
		}
		catch (Exception e) { return false; }

		return true;
	}
	
	/**
	 * True when the file can be opened and read; a missing or unreadable file gives false. The
	 * bytes read are discarded.
	 */
	public static boolean CheckFile(String filename)
	{
		try
		{
			File f = new File(filename);

		    int size = (int)f.length();
		    byte[] bytes = new byte[size];
		    FileInputStream fis = new FileInputStream(f);
			fis.read(bytes);
			fis.close();
		    
		    return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	

	/**
	 * Reads a raw resource one byte at a time; an IOException midway returns the bytes read so
	 * far. An unknown id throws from openRawResource, outside the try.
	 */
	public static byte[] ReadFileByte(int resourceId)
	{
		final InputStream inputStream = getApplicationContext().getResources().openRawResource(resourceId);
		final ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

		int c;
		try
		{
			c = inputStream.read();

			while(c != -1)
			{
				byteArray.write(c);
				c = inputStream.read();
			}

			inputStream.close();
		}
		catch(IOException e) {}

		return byteArray.toByteArray();
	}

	public static String ReadFile(int resourceId)
	{
		// Uses the activity set by setActivity, not the application context, so setActivity must
		// be called first.
		final InputStream inputStream = activity.getResources().openRawResource(resourceId);
		final ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

		int c = 0;
		try
		{
			c = inputStream.read();
			while(c != -1)
			{
				byteArray.write(c);
				c = inputStream.read();
			}
			inputStream.close();
		}
		catch(IOException e) { }

		// Decoded with the platform default charset.
		final String stringContent = byteArray.toString();

		return stringContent;
	}

	/**
	 * Reads the whole file into a buffer sized from its length and decodes it with the platform
	 * default charset. It returns null if the file is missing or cannot be read.
	 */
	public static String ReadFile(String path)
	{
		try
		{
			File f = new File(path);

		    int size = (int)f.length();
		    byte[] bytes = new byte[size];
		    FileInputStream fis = new FileInputStream(f);
			fis.read(bytes);
			fis.close();
			String result=new String(bytes);

			return result;
		}
		catch(Exception e) {}

		return null;
	}

	/**
	 * Same as ReadFile(String) but returns the raw bytes, or null on failure.
	 */
	public static byte[] ReadFileByte(String path)
	{
		try
		{
			File f = new File(path);

		    int size = (int)f.length();
		    byte[] bytes = new byte[size];
		    FileInputStream fis = new FileInputStream(f);
			fis.read(bytes);
			fis.close();

			return bytes;
		}
		catch(Exception e) {}

		return null;
	}

	/**
	 * Byte version of WriteFile: it creates missing parents, replaces the file's contents and
	 * returns false when opening or writing fails.
	 */
	public static boolean WriteFile(String filename, byte[] data)
	{
		try
		{
			File f = new File(filename);
			if(!f.exists())
			{
				File parent = new File(f.getParent());
				parent.mkdirs();

				f.createNewFile();
			}
		}
		catch(Exception e) {}

		try
		{
			FileOutputStream fos = new FileOutputStream(filename);
			DataOutputStream out = new DataOutputStream(fos);

			out.write(data, 0, data.length);
			out.flush();
			out.close();
			fos.close();
		}
		catch (Exception e) { return false; }

		return true;
	}
	
	public static String GenerateUUID(){
		return UUID.randomUUID().toString();
	}

	public static String getInjectedSerialKey(Context context)
	{
		return ""; 
	}

	public static String getInjectedIGP(Context context)
	{
		return ""; 
	}

	/**
	 * The app's external files folder. From API 23 it is asked of the system, as AutoUpdate does
	 * for its downloads; the fixed path is the same folder on a device with primary storage.
	 */
	public static String getSDFolder()
	{
		File dir = (Build.VERSION.SDK_INT > 22 && getApplicationContext() != null) ? getApplicationContext().getExternalFilesDir(null) : null;
		return dir != null ? dir.getPath() : "/sdcard/Android/data/com.solsatra.android.GAND.GloftDA001/files" ;
	}

	/**
	 * The app's private internal files folder. When no context exists, the NullPointerException is
	 * caught and an empty string is returned.
	 */
	public static String getSaveFolder()
	{
		String result ;

		try
		{
			result = getApplicationContext().getFilesDir().toString() ;
		}
		catch(Exception e)
		{
			result = "" ;
		}

		return result ;
	}

	public static String getGameName()
	{
		String result ;	

		try
		{
			// GetPackage  Example :  com.solsatra.android.GAND.GloftDA000M
			String nStrResult = "" ;

			int i = 0 ;
			nStrResult = getPackage() ;			
			i = nStrResult.indexOf( "com.solsatra.android." ) ;
			if (i != -1)
			{ 
				// "com.solsatra.android." is 21 characters long. For example,
				// "com.solsatra.android.GAND.GloftDA001" becomes "GAND.GloftDA001".
				result = 	nStrResult.substring(21) ;							
			}
			else
			{
				result = 	nStrResult ;										
			}
		}
		catch(Exception e)
		{
			result = "" ;
		}

		return result ;
	}

	public static String getPackage()
	{
		return "com.solsatra.android.GAND.GloftDA001" ;
	}

	public static String getVersionInstalled()
	{
		String result ;	

		try
		{
			
		    // Reads versionName of this package; any failure, including a missing context, falls
		    // back to the fixed "1.0.8".
		    PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackage(), PackageManager.GET_META_DATA);
		    Utils.filterPackageInfo(pInfo);
		    result	= pInfo.versionName;	    
		}
		catch(Exception e)
		{
			result = "1.0.8" ;
		}

		return result ;		
	}

	/**
	 * Size of the data partition in whole megabytes. For example, 2,000,000 blocks of 4096 bytes
	 * give 8,192,000,000 / 1,048,576 = 7812. From API 18 the long getters are used; a negative
	 * result is clamped to 0, and any exception leaves 0.
	 */
	public static int getTotalSpace()
	{
		int total = 0 ;

		try
		{
			StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath()); 
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				long blockCount =stat.getBlockCountLong() ;
				long blockSize = stat.getBlockSizeLong();
				total = (int)((blockCount * blockSize) / (1024 * 1024));
			} else {
				int blockCount = stat.getBlockCount() ;
				int blockSize = stat.getBlockSize() ;

				total = (blockCount * blockSize) / (1024 * 1024) ;
			}
			
			if(total < 0)
			{
				total = 0 ;
			}
		}
		catch(Exception e) { }

		return total ;
	}
	
	
	/**
	 * Free bytes on the file system that holds path, or 0 on any failure.
	 */
	public static long getFreeSpace(String path)
	{
		long total = 0 ;
		int bSize = 0 ;
		long bAvaliable = 0 ;

		int tempIndex = -1 ;
		String tempDir ;

		StatFs stats = null ;
		File f = null ;

		// The outer catch takes NoSuchMethodError, which is an Error and so is not caught by the
		// inner catch of Exception.
		try
		{
			try
			{
				tempIndex = path.indexOf( "com.solsatra.android.GAND.GloftDA001" ) ;				

				// For a path inside the app's own folder, the folder that contains the package
				// directory is measured. For example,
				// "/sdcard/Android/data/com.solsatra.android.GAND.GloftDA001/files" measures
				// "/sdcard/Android/data/".
				if(tempIndex != -1)
				{ 
					tempDir = path.substring( 0, tempIndex ) ;					
					f = new File(tempDir) ;					
				}
				else
				{
					
					if(path==SUtils.getSDFolder()){
						f = new File("/sdcard/") ;											
						
					}else{
						f = new File(path) ;						
					}
					
				}


				if(f != null)
				{
					// StatFs needs an existing path, so a missing folder is created before it is
					// measured.
					if (!f.exists()) {
						f.mkdirs();
						
					}
					
					stats = new StatFs(f.getAbsolutePath()) ;					

					//Check for android SDK 
						//Since API level 18 can use long method, compatible with older versions
						if(Build.VERSION.SDK_INT >= 18)
						//JELLY_BEAN_MR2 = 18 available from api level 4.3
							total = stats.getAvailableBytes() ; 
						else
						{
							// Before API 18 only the int block getters exist; the product is taken
							// in long because bAvaliable is long.
							bAvaliable = stats.getAvailableBlocks() ;
							bSize = stats.getBlockSize() ;
							total = bAvaliable * bSize ; 
						}
				}
			}
			catch(Exception e){ }
		}
		catch(NoSuchMethodError e){ }

		return total ;
	}

	/**
	 * Looks up name in a key=value text asset. The first line that begins with name wins, so a
	 * name that is a prefix of another key matches that key too: "vol" finds "volume=3". The value
	 * is everything after the first '=', trimmed, so "lang = en" gives "en", and a line with no
	 * '=' gives the whole line trimmed. No match or a read failure returns null.
	 */
	public static String getInjectedOverriddenSettings(String path, String name)
	{
		String line = null;
		try
		{
			InputStreamReader fstream = null;
			BufferedReader br = null;
			fstream = new InputStreamReader(getApplicationContext().getAssets().open(path));
			br = new BufferedReader(fstream);

			while((line = br.readLine()) != null)
			{
				if(line.startsWith(name))
				{
					line = line.substring(line.indexOf("=") + 1);
					line = line.trim();

					break;
				}
			}

			br.close();
		}
		catch(Exception e) {return null;}

		return line;
	}

	/**
	 * Same lookup as getInjectedOverriddenSettings, but on a file in the file system.
	 */
	public static String getOverriddenSetting(String filepath, String name)
	{
		String line = null;
		try
		{
			FileReader fstream = new FileReader(filepath);
			BufferedReader br = new BufferedReader(fstream);
			while((line = br.readLine()) != null)
			{
				if(line.startsWith(name))
				{
					line = line.substring(line.indexOf("=") + 1);
					line = line.trim();

					break;
				}
			}

			br.close();
			fstream.close();
		}
		catch(Exception e) { return null; }

		return line;
	}

	/**
	 * True only when the value is "true" in any letter case; a missing or empty value gives false.
	 */
	public static boolean getOverriddenSettingBoolean(String filepath, String name)
	{
		String str = getOverriddenSetting(filepath, name);

		if(str != null && str.length() > 0)
		{
			return Boolean.valueOf(str);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns the asset's bytes despite the name. One leading dot is dropped, so ".config" opens
	 * "config". Returns null if the asset cannot be opened.
	 */
	public static byte[] getAssetAsString(String filename)
	{
		if(filename.startsWith("."))
		{
			filename = filename.substring(1);
		}

		byte[] buffer = null;

		try
		{
			DataInputStream inputStream = new DataInputStream(getApplicationContext().getAssets().open(filename, AssetManager.ACCESS_STREAMING));
			buffer = new byte[inputStream.available()];

			inputStream.readFully(buffer);
			inputStream.close();

			return buffer;
		}
		catch(IOException ie) { }

		return null;
	}

	/**
	 * Manifest meta-data stored under text in the application's own entry, converted with
	 * toString. It is empty when the key is missing, when the value is empty, or on any failure.
	 */
	public static String getMetaDataValue(String text)
	{
		String retValue = "";

		try
		{
		    Bundle mAppBundle = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
		    final Object o = mAppBundle.get(text);
		    retValue = (o != null) ? o.toString() : "";

		    if(TextUtils.isEmpty(retValue))
			{
		    	retValue = "";
			}
		}
		catch(Exception e) { }

		return retValue;
	}

    /**
     * 1 when an active network is connected, else 0, including when no context or connectivity
     * service exists.
     */
    public static int hasConnectivity()
    {
    	if (getApplicationContext() == null) { return 0; }

        ConnectivityManager ni = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (ni == null) { return 0; }

        NetworkInfo active = ni.getActiveNetworkInfo();
        if (active == null) { return 0; }

        if (active.isConnected()) { return 1; }
        else { return 0; }
    }

	public static boolean isAirplaneModeOn( )
	{
		// An absent setting counts as off.
		return Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}

	public static boolean getPreferenceBoolean(String key, boolean value, String preferenceName)
	{
		// The preference getters without a context use getApplicationContext and otherwise match
		// their context versions.
		return getPreferenceBoolean(getApplicationContext(), key, value, preferenceName);
	}

	/**
	 * Any exception, such as a missing context or a stored value of another type, returns false
	 * instead of the given default.
	 */
	public static boolean getPreferenceBoolean(Context context, String key, boolean value, String preferenceName)
	{
		try
		{
			SharedPreferences data = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
			value = data.getBoolean(key, value);
		}
		catch (Exception e)
		{
			value = false;
		}

		return value;
	}
	
	
	public static int getPreferenceInt(String key, int value, String preferenceName)
	{
		return getPreferenceInt(getApplicationContext(), key, value, preferenceName);
	}

	/**
	 * Unlike the boolean getter, this getter lets exceptions through, for example a
	 * ClassCastException when the key holds another type.
	 */
	public static int getPreferenceInt(Context context, String key, int value, String preferenceName)
	{
		SharedPreferences data = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

		return data.getInt(key, value);
	}
	
	public static long getPreferenceLong(String key, long value, String preferenceName)
	{
		return getPreferenceLong(getApplicationContext(), key, value, preferenceName);
	}

	public static long getPreferenceLong(Context context, String key, long value, String preferenceName)
	{
		SharedPreferences data = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

		return data.getLong(key, value);
	}

	public static String getPreferenceString(String key, String preferenceName)
	{
		return getPreferenceString(getApplicationContext(), key, preferenceName);
	}

	/**
	 * A missing key reads as an empty string.
	 */
	public static String getPreferenceString(Context context, String key, String preferenceName)
	{
		SharedPreferences data = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

		return data.getString(key, "");
	}
	
	public static String getPreferenceString(String key, String value, String preferenceName) {
		return getPreferenceString(getApplicationContext(), key, value, preferenceName);
	}

	public static String getPreferenceString(Context context, String key, String value, String preferenceName) {
		SharedPreferences data = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

		return data.getString(key, value);
	}

	public static void removePreference(String key, String preferenceName)
	{
		removePreference(getApplicationContext(), key, preferenceName);
	}

	/**
	 * commit writes synchronously, so the removal is on disk when this method returns.
	 */
	public static void removePreference(Context context, String key, String preferenceName)
	{
		SharedPreferences mSP = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		SharedPreferences.Editor mSPEditor = mSP.edit();

		mSPEditor.remove(key);
		mSPEditor.commit();
	}

	public static void setPreference(String key, Object value, String preferenceName)
	{
		setPreference(getApplicationContext(), key, value, preferenceName);
	}

	/**
	 * Only String, Integer, Boolean and Long values are stored; any other value, or null, puts
	 * nothing, yet commit still runs.
	 */
	public static void setPreference(Context context, String key, Object value, String preferenceName)
	{
		SharedPreferences mSP = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		SharedPreferences.Editor mSPEditor = mSP.edit();

		if(value instanceof String)
		{
			mSPEditor.putString(key, (String)value);
		}
		else if(value instanceof Integer)
		{
			mSPEditor.putInt(key, (Integer)value);
		}
		else if(value instanceof Boolean)
		{
			mSPEditor.putBoolean(key, (Boolean)value);
		}
		else if(value instanceof Long)
		{
			mSPEditor.putLong(key, (Long)value);
		}
		mSPEditor.commit();
	}

	/**
	 * Sets name=value in a key=value file. When a line starting with name exists, that first such
	 * line is dropped, every other line is kept in order, and the new pair goes at the end. For
	 * example, "a=1\nb=2" with name "a" becomes "b=2\na=<value>". Without a match, the pair is
	 * appended after a line break. A missing file makes FileReader throw, and nothing is written.
	 */
	public static void setOverriddenSetting(String path, String name, String value)
	{
		String line = null;
		boolean oldValueFound = false;
		try
		{
			FileReader fstream = new FileReader(path);
			BufferedReader br = new BufferedReader(fstream);
			// The other lines are kept, so the file can be rewritten with only this key replaced.
			StringBuilder otherLines = new StringBuilder();
			while((line = br.readLine()) != null)
			{
				if(!oldValueFound && line.startsWith(name))
				{
					oldValueFound = true;
				}
				else
				{
					otherLines.append(line).append('\n');
				}
			}
			br.close();
			fstream.close();
			
			FileWriter fw;
			BufferedWriter bw;
			if(oldValueFound)
			{
				fw = new FileWriter(path);						
				bw= new BufferedWriter(fw);
				bw.write(otherLines.toString());
			}
			else
			{
				fw = new FileWriter(path, true);						
				bw = new BufferedWriter(fw);
			}
			
			//write a config line 
			if(!oldValueFound)
			{
				bw.newLine();
			}
			bw.write(name+"="+value);

			bw.close();
			fw.close();
		}
		catch(Exception e)
		{ 

		}
	}

	/**
	 * Runs CantGoBackPopupTask, given the duration, on a new thread.
	 */
	public static void showCantGoBackPopup(int duration)
	{
		(new Thread(new CantGoBackPopupTask(duration))).start();
	}
	
	
	public static void ShowToastMessage(String message, int duration){
		
		// Without a context this returns silently; otherwise ToastMessageTask runs on a new
		// thread.
		if (getApplicationContext() == null) { return; }
		
		(new Thread(new ToastMessageTask(message, duration))).start();
	}

	public static void ShowOfflineZoroDialog()
	{
		// Posts the dialog task to MainActivity's UI thread.
		MainActivity.getActivityContext().runOnUiThread(new OfflineZoroDialogTask());
	}

	private static String getBrowserInfo(String text, int min, int max, boolean bookmark)
	{
		return "{\"FWDisabled\":true}";
	}

	/**
	 * Hashes guidLoc followed by this package name with ".GLUtils" removed (giving
	 * "com.solsatra.android.GAND.GloftDA001") using MD5, in the platform default charset. The
	 * 16-byte digest is split into four big-endian ints; on failure the array stays all zeros.
	 */
	public static int[] getGLUID(String guidLoc)
	{
		int[] i = new int[4];

		try
		{
			String tmp = guidLoc + SUtils.class.getPackage().getName().replace(".GLUtils", "");
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(tmp.getBytes());
			byte[] digest = md.digest();

			i[0] = getInt(digest, 0);
			i[1] = getInt(digest, 4);
			i[2] = getInt(digest, 8);
			i[3] = getInt(digest, 12);
		}
		catch(Exception e) { }

		return i;
	}

	/**
	 * Packs the four bytes at ofs in big-endian order; masking with 255 stops sign extension.
	 * Bytes 01 02 03 04 give 0x01020304 = 16909060, and a first byte of 0x80 or more gives a
	 * negative int. ofs + 3 must lie inside the array.
	 */
	public static int getInt(byte[] digest, int ofs)
	{
		int a  = (digest[ofs++] & 255);
		a = (a << 8) + (digest[ofs++] & 255);
		a = (a << 8) + (digest[ofs++] & 255);
		a = (a << 8) + (digest[ofs++] & 255);

		return a;
	}

	
public static void inGameVideoSetSkipEnabled(boolean skip) { }

	/**
	 * Opens the system chooser for a plain-text share with subject and text, started from the
	 * activity set by setActivity.
	 */
	public static void shareInfo(String mailSubject, String mailText, String title)
	{
		Intent intentEmail = new Intent(Intent.ACTION_SEND);
		intentEmail.setType("text/plain");
		
		intentEmail.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
		intentEmail.putExtra(Intent.EXTRA_TEXT, mailText);
		
		Intent chooser = Intent.createChooser(intentEmail, title);
		StartActivity.startActivity(getActivity(), chooser);
	}

	public static void setActivity(Activity a)
	{
		activity = a;
	}
	
	public static void setAirplaneMode(boolean airplaneMode) {
		try {
			changeAirplaneMode(airplaneMode);
		} catch (Exception e) {
			// From API 17 the setting and its broadcast belong to the system (SecurityException);
			// the engine's call gets no exception back.
		}
	}

	/**
	 * Writes the setting and broadcasts ACTION_AIRPLANE_MODE_CHANGED with state 0 or 1 only when
	 * the requested mode differs from the current one.
	 */
	private static void changeAirplaneMode(boolean airplaneMode) {
		final boolean isAirModeOn = isAirplaneModeOn();
		
		if (isAirModeOn && airplaneMode) {
			// Already on, nothing to do
		} else if(!isAirModeOn && !airplaneMode) {
			// It's already off, don't complain, just go on
		} else if (isAirModeOn && !airplaneMode) {
			// Turn it off
			Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", 0);
			getApplicationContext().sendBroadcast(intent);
		} else if(!isAirModeOn && airplaneMode) {
			// Turn it on
			Settings.System.putInt(getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", 1);
			getApplicationContext().sendBroadcast(intent);
		}
	}

	public static Context getApplicationContext()
	{
		// The first call with nothing set fetches FrameworkApplication's context and caches it.
		// The result may still be null, in which case a later call tries again.
		if (applicationContext == null)
		{
			applicationContext = FrameworkApplication.getContext();
		}
		return applicationContext;
	}
	


	public static void setApplicationContext(Context context)
	{
		applicationContext = context;
	}

	protected static void logWindowMessage(Context context, String message) {
	}

static protected int getUniqueCode(int fr, int to) {
	// Random int from fr to to, both included, computed as fr + (to - fr + 1) * a draw in [0, 1),
	// then truncated. For fr 1 and to 6, a draw of 0.999 gives 1 + 5.994 = 6.994, cast to 6.
	return (int) (fr + (to - fr + 1) * (new Random()).nextDouble());
}
	

	/**
	 * Native bridge for writing a preference: npDataType 0, 1, 2 or 3 picks int, long, boolean or
	 * string for npData, stored under npKey in the file npPrefName. Any other type passes null, so
	 * nothing is stored.
	 */
	public static void nativeSetPreference(Bundle params)
	{
		final int dataType = params.getInt("npDataType");
		final Object dataToPut;

		final String key = params.getString("npKey");
		final String preferenceName = params.getString("npPrefName");

		switch(dataType)
		{
			case 0 :
				dataToPut = new Integer(params.getInt("npData"));

				break;
			case 1 :
				dataToPut = new Long(params.getLong("npData"));

				break;
			case 2 :
				dataToPut = new Boolean(params.getBoolean("npData"));
				break;
			case 3 :
				dataToPut = new String(params.getString("npData"));

				break;
			default :
				dataToPut = null;
		}

		setPreference(getApplicationContext(), key, dataToPut, preferenceName);
	}

	/**
	 * Reads npKey from npPrefName with type npDataType and npDefaultValue as the default, and puts
	 * the result under npResult in the same Bundle it returns. An unknown type returns the Bundle
	 * unchanged.
	 */
	public static Bundle nativeGetPreference(Bundle params) {
	
		final int dataType = params.getInt("npDataType");

		final String key = params.getString("npKey");
		final String preferenceName = params.getString("npPrefName");

		switch(dataType) {

		case 0:
			params.putInt("npResult", getPreferenceInt(getApplicationContext(), key, params.getInt("npDefaultValue"), preferenceName));
			break;
		case 1:
			params.putLong("npResult", getPreferenceLong(getApplicationContext(), key, params.getLong("npDefaultValue"), preferenceName));
			break;
		case 2:
			params.putBoolean("npResult", getPreferenceBoolean(getApplicationContext(), key, params.getBoolean("npDefaultValue"), preferenceName));
			break;

		case 3:
			params.putString("npResult", getPreferenceString(getApplicationContext(), key, params.getString("npDefaultValue"), preferenceName));
			break;
		}

		return params;
	}

	public static boolean removeDirectoryRecursively(String path)
	{
		File f = new File(path) ;

		return removeFileDirectoryRecursively(f) ;
	}

	/**
	 * Deletes children depth first, then f itself. The results for the children are ignored; only
	 * the final delete decides the return value.
	 */
	public static boolean removeFileDirectoryRecursively(File f)
	{
		File[] temp ;

		// A path that does not exist skips straight to the final delete.
		if(f.exists())
		{
			temp = f.listFiles() ;
			if(temp == null) // not a directory or its contents could not be listed
			{
				return true ;
			}

			for(int i = 0; i < temp.length; i++)
			{
				if(temp[i].isDirectory() == false)
				{
					Utils.fileDelete(temp[i]) ;
				}
				else
				{
					removeFileDirectoryRecursively(temp[i]) ;
				}
			}
		}

		// delete the current directory
		return Utils.fileDelete(f);
	}

	/**
	 * Reads a whole asset as text in charset and splits it on '\n' only, so any '\r' stays at line
	 * ends. A trailing newline adds no empty line: "a\nb\n" gives ["a", "b"], while "a\n\nb" gives
	 * ["a", "", "b"]. A missing or unreadable asset returns null.
	 */
	protected static String[] readTextFile(String fileName, String charset)
	{
		String text = null;
		Vector lines = new Vector();
		String nextLine = "";
		String[] resultLines = null;
		InputStream defFile = getResourceAsStream(fileName);

		try
		{
			final byte[] defBytes = new byte[defFile.available()];
			defFile.read(defBytes);
			text = new String(defBytes, charset);
			defFile.close();
		}
		catch(Exception e) { }

		if(text != null)
		{
			char nextChar;
			for(int i = 0; i < text.length(); i++)
			{
				nextChar = text.charAt(i);
				if(nextChar == '\n')
				{
					lines.addElement(nextLine);
					nextLine = "";
				}
				else
				{
					nextLine += nextChar;
				}
			}
			if(nextLine.length() > 0)
				lines.addElement(nextLine);

			resultLines = new String[lines.size()];
			lines.copyInto(resultLines);
		}

		return resultLines;
	}

	/**
	 * Opens the file from the app's assets; returns null when the asset cannot be opened.
	 */
	public static InputStream getResourceAsStream(String fileName)
	{
		InputStream defFile = null;

		try
		{
			defFile = getApplicationContext().getAssets().open(fileName);
		}
		catch(IOException e) { }

		return defFile;
	}

	/**
	 * Each element must be non-null, since toString is called on it.
	 */
	protected static String[] objectArrayToStringArray(Object[] input)
	{
		String[] output = new String[input.length];

		for(int i = 0; i < output.length; i++)
		{
			output[i] = input[i].toString();
		}

		return output;
	}

	public static Activity getActivity()
	{
		return activity;
	}

	/**
	 * Hashes of the app's signing signatures, at most four even if more exist. Slots past the
	 * signature count, or all four slots on failure, stay 0.
	 */
	public static int[] retrieveBarrels()
	{
		// Zeroed first so that values from an earlier call never survive.
		signatureHashes[0] = signatureHashes[1] = signatureHashes[2] = signatureHashes[3] = 0;

		try
		{
			if (getApplicationContext() != null) {
				PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
				Utils.filterPackageInfo(packageInfo);
				Signature[] signatures = packageInfo.signatures;
	
				for (int i = 0, count = (signatures.length < 4) ? signatures.length : 4; i < count; ++i)
				{
					signatureHashes[i] = signatures[i].hashCode();
				}
			}
		}
		catch (Exception e) {}

		return signatureHashes;
	}

	/**
	 * Without an activity set, the exception is swallowed and the runnable never runs.
	 */
	public static void runOnUiThread(Runnable runnable)
	{
		try
		{
			activity.runOnUiThread(runnable);
		}
		catch(Exception e) { }
	}

	/**
	 * Only an existing path is passed to Utils.fileDelete.
	 */
	public static void deleteFile(String pathString)
	{
			File path = new File(pathString);
			if(path.exists())
			{
				Utils.fileDelete(path);
			}	
	}
	
	/**
	 * Extracts each zip entry under path, which is prefixed by plain concatenation and so should
	 * end with a separator. Each entry's target is first checked with isInsideFolder; an entry
	 * such as "../x" ends the run with false, and entries already written stay in place. Any
	 * IOException also returns false.
	 */
	public static boolean genericUnzipArchive(String fileName, String path)
	{   
	    try
	    {
	      FileInputStream fis = new FileInputStream(fileName);
	      ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

	        int BUFFER = 4096;
	        ZipEntry zipEntry = null;
	        
	        while ((zipEntry = zis.getNextEntry()) != null)
	        {	
	            byte data[] = new byte[BUFFER];
	            String strEntry = zipEntry.getName();

	            if(!isInsideFolder(path, new File(path + strEntry)))
	            {
	              zis.close();
	              return false;
	            }

	            if(zipEntry.isDirectory())
	            {
	              File unzipFile = new File(path + strEntry);
	              unzipFile.mkdirs();
	            }
	            else
	            {
	              // Parent folders are made for each file, because a zip need not list a file's
	              // directories before the file.
	              new File(path + strEntry).getParentFile().mkdirs();
	              FileOutputStream fos = new FileOutputStream(path + strEntry);

	              int len = 0;
	              while((len = zis.read(data)) != -1)
	              {
	                 fos.write(data,0,len);
	              }
	              fos.close();
	              zis.closeEntry();
	            }
	        }
	        
	        zis.close();
	    }
	    catch(IOException ioe)
	    {
	      return false;
	    }
	       
	    return true;
	}

	/**
	 * True when target's canonical path is the base folder or lies below it. The base is the
	 * parent of path + "x": "/data/out/" gives "/data/out", while "/data/out" without a separator
	 * gives "/data". Adding the separator before startsWith stops "/data/outside" from counting as
	 * inside "/data/out".
	 */
	private static boolean isInsideFolder(String path, File target) throws IOException
	{
		File baseFile = new File(path + "x").getParentFile();
		String base = (baseFile == null ? new File(".") : baseFile).getCanonicalPath();
		String dest = target.getCanonicalPath();

		return dest.equals(base) || dest.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}

}
