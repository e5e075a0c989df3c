/*
 * Stores strings, booleans, byte arrays and Serializable objects in one private SharedPreferences
 * file. Byte arrays are kept as Base64 strings, and objects are Java-serialized to bytes and then
 * stored the same way, so getObject undoes putObject through getBytes and getString3. Every put
 * with a null value removes the key, and every getter returns null for an absent key.
 */
package com.calroto.sdk.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PreferenceStore {
  private static final LogTag log = SdkLog.getTag(PreferenceStore.class);

  private final Context context;

  public PreferenceStore(Context context) {
    this.context = context;
  }

  /**
   * Fetched on each call rather than cached; every instance uses the same file name, so all of
   * them see the same stored values.
   */
  private SharedPreferences getPreferences() {
    return context.getSharedPreferences("layer_sdk_prefs", Context.MODE_PRIVATE);
  }

  /*
   * Low level Getters/Setters
   */
  public String getString3(String key) {
    if (!getPreferences().contains(key)) {
      return null;
    }
    return getPreferences().getString(key, null);
  }

  public boolean putString(String key, String value) {
    if (value == null) {
      // A null value deletes the key, so a later getString3 returns null, the same as for an entry
      // that was never written.
      return remove(key);
    }
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putString(key, value);
    // commit writes synchronously, and its success flag becomes this method's result.
    return editor.commit();
  }

  public boolean remove(String key) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.remove(key);
    return editor.commit();
  }


  /*
   * Higher-Level Getters/Setters
   */

  public Boolean getBoolean3(String key) {
    // The contains check is what tells an absent key apart from a stored false; without it both
    // would read as false.
    if (!getPreferences().contains(key)) {
      return null;
    }

    return getPreferences().getBoolean(key, false);
  }

  public boolean putBoolean(String key, Boolean value) {
    if (value == null) {
      return remove(key);
    }
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putBoolean(key, value);
    return editor.commit();
  }

  public byte[] getBytes(String key) {
    String encoded = getString3(key);
    // An empty stored string also reads as null, so it never reaches the decoder.
    if (encoded == null || encoded.isEmpty()) {
      return null;
    }
    return Base64Codec.decode(encoded);
  }

  public boolean putBytes(String key, byte[] value) {
    if (value == null) {
      return remove(key);
    }
    return putString(key, Base64Codec.encode(value));
  }

  public boolean putObject(String key, Serializable obj) {
    if (obj == null) {
      return remove(key);
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ObjectOutputStream oos = null;
    try {
      oos = new ObjectOutputStream(bos);
      oos.writeObject(obj);
      oos.flush();
      bos.flush();
      return putBytes(key, bos.toByteArray());
    } catch (IOException e) {
      SdkLog.logException(log, "IOException", e);
      return false;
    } finally {
      if (oos != null) {
        try {
          oos.close();
          bos.close();
        } catch (IOException e) {
          SdkLog.logException(log, "IOException closing the stream", e);
        }
      }
    }
  }

  public Object getObject(String key) {
    byte[] bytes = getBytes(key);
    if (bytes == null) {
      return null;
    }

    Object obj = null;
    ObjectInputStream ois = null;
    try {
      ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
      // On IOException or ClassNotFoundException obj stays null, so a failed read returns the same
      // null as an absent key.
      obj = ois.readObject();
    } catch (IOException e) {
      SdkLog.logException(log, "IOException reading the stream", e);
    } catch (ClassNotFoundException e) {
      SdkLog.logException(log, "ClassNotFoundException", e);
    } finally {
      if (ois != null) {
        try {
          ois.close();
        } catch (IOException e) {
          SdkLog.logException(log, "IOException closing the stream", e);
        }
      }
    }
    return obj;
  }
}
