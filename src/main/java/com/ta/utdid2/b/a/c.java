/*
 * Keeps one key-value set in two copies, the app's private SharedPreferences named prefName and a
 * b store opened through a d on a folder under external storage, and reconciles them on
 * construction. The constructor reads the storage state, opens the second copy if it can, then
 * copies one side over the other by comparing their "t" values, or their "t2" values when
 * secondaryFirst is set, and may stamp "t2" with the current time. putString and remove stage
 * edits in both editors, commit writes them and reopens both copies, and getString reads
 * SharedPreferences first and falls back to the second copy.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f;

import java.io.File;
import java.util.Map;

public class c
{
  /**
   * prefName, kept so commit can reopen both copies under the same name.
   */
  private String a = "";
  /**
   * dirName, kept so commit can open the second copy later if it could not be opened at
   * construction.
   */
  private String b = "";
  private boolean c = false;
  /**
   * d and e are set only in the constructor; commit reads the storage state afresh instead, while
   * b_4 still consults e.
   */
  private boolean d = false;
  private boolean e = false;
  /**
   * Main copy; reassigned after every copy into it so later reads see the new content.
   */
  private SharedPreferences a_4 = null;
  /**
   * Second copy; stays null when storage, context or dirName rule it out or opening it fails.
   */
  private b a_5 = null;
  /**
   * Created lazily by b_4 and never cleared, so edits staged after one commit go into the same
   * editor.
   */
  private SharedPreferences.Editor a_6 = null;
  /**
   * Created by b_4, and replaced when commit first opens the second copy.
   */
  private b.a a_7 = null;
  private Context mContext = null;
  /**
   * The d for dirName, cached by a(String) and reused by commit to reopen a_5.
   */
  private d a_8 = null;
  /**
   * secondaryFirst: selects the "t2" comparison in the constructor, stops commit stamping "t", and
   * makes commit copy the second copy into the main one when it first opens it.
   */
  private boolean f_2 = false;

  public c(Context context, String dirName, String prefName, boolean useDualCopy, boolean secondaryFirst)
  {
    c = useDualCopy;
    this.f_2 = secondaryFirst;
    a = prefName;
    b = dirName;
    this.mContext = context;
    long localTime;
    if (context != null)
    {
      // Mode 0 is Context.MODE_PRIVATE; a missing "t" reads as 0, the same value used when there
      // is no context.
      a_4 = context.getSharedPreferences(prefName, 0);
      localTime = a_4.getLong("t", 0L);
    }
    else
    {
      localTime = 0L;
    }
    String externalStorageState;
    try
    {
      externalStorageState = Environment.getExternalStorageState();
    }
    catch (Exception ex)
    {
      // A failure reading the state is treated like no storage, leaving both flags false.
      ex.printStackTrace();
      externalStorageState = null;
    }
    // d: external storage readable, e: external storage writable
    if (f.isEmpty(externalStorageState))
    {
      this.e = false;
      d = false;
    }
    else if (externalStorageState.equals("mounted"))
    {
      this.e = true;
      d = true;
    }
    else if (externalStorageState.equals("mounted_ro"))
    {
      d = true;
      this.e = false;
    }
    else
    {
      this.e = false;
      d = false;
    }
    // Bring the local preferences and the copy on external storage in line with each other
    long fileTime;
    syncDone:
    {
      noFileStore:
      {
        // The second copy is tried only when storage is at least readable, a context exists and
        // f.isEmpty(dirName) is false; otherwise control reaches the fileTime = 0 step below.
        if ((d || this.e) && context != null && !f.isEmpty(dirName))
        {
          a_8 = a(dirName);
          if (a_8 != null)
          {
            try
            {
              a_5 = a_8.a(prefName, 0);
              fileTime = a_5.getLong("t", 0L);
            }
            catch (Exception ex)
            {
              // A failure opening or reading the second copy also falls through to fileTime = 0,
              // with localTime still the main copy's "t".
              break noFileStore;
            }
            try
            {
              // On a tie the main copy is copied over. Example: local 500, file 300 copies
              // preferences into the store; local 300, file 500 copies the store into preferences.
              if (!secondaryFirst)
              {
                // the copy with the newer "t" timestamp wins
                if (localTime > fileTime)
                {
                  a(a_4, a_5);
                  // Reopened so a_5 reflects what was just written.
                  a_5 = a_8.a(prefName, 0);
                  break syncDone;
                }
                if (localTime < fileTime)
                {
                  a(a_5, a_4);
                  a_4 = context.getSharedPreferences(prefName, 0);
                  break syncDone;
                }
                if (localTime == fileTime)
                {
                  a(a_4, a_5);
                  a_5 = a_8.a(prefName, 0);
                }
                break syncDone;
              }
              // With secondaryFirst, localTime now holds the main copy's "t2" while fileTime still
              // holds the file's "t" until the next read.
              localTime = a_4.getLong("t2", 0L);
            }
            catch (Exception ex)
            {
              break syncDone;
            }
            compareT2:
            {
              try
              {
                fileTime = a_5.getLong("t2", 0L);
              }
              catch (Exception ex)
              {
                // If this read fails, fileTime stays the file's "t" and nothing is copied, but the
                // stamp check below still compares it with the local "t2".
                break compareT2;
              }
              // Zero counts as unset. Example: local 100, file 200 copies preferences into the
              // store; local 0, file 200 copies the store into preferences; both 0 copies nothing;
              // equal non-zero values copy preferences into the store.
              try
              {
                // the copy with the older non-zero "t2" timestamp wins
                if (localTime < fileTime && localTime > 0L)
                {
                  a(a_4, a_5);
                  a_5 = a_8.a(prefName, 0);
                }
                else if (localTime > fileTime && fileTime > 0L)
                {
                  a(a_5, a_4);
                  a_4 = context.getSharedPreferences(prefName, 0);
                }
                else if (localTime == 0L && fileTime > 0L)
                {
                  a(a_5, a_4);
                  a_4 = context.getSharedPreferences(prefName, 0);
                }
                else if (fileTime == 0L && localTime > 0L)
                {
                  a(a_4, a_5);
                  a_5 = a_8.a(prefName, 0);
                }
                else if (localTime == fileTime)
                {
                  a(a_4, a_5);
                  a_5 = a_8.a(prefName, 0);
                }
              }
              catch (Exception ex)
              {
              }
            }
            break syncDone;
          }
        }
      }
      // Reached when no second copy was opened, so the checks below treat its time as 0.
      fileTime = 0L;
    }
    // Stamp "t2" when the two times differ or both are 0. Example without secondaryFirst: local
    // 500, file 300 stamps both copies with now; both at 400 stamps nothing.
    if (localTime != fileTime || localTime == 0L && fileTime == 0L)
    {
      long currentTimeMillis = System.currentTimeMillis();
      // With secondaryFirst only a pair with both times 0 is stamped, so an existing "t2" is not
      // overwritten.
      if (!this.f_2 || this.f_2 && localTime == 0L && fileTime == 0L)
      {
        if (a_4 != null)
        {
          SharedPreferences.Editor editor = a_4.edit();
          editor.putLong("t2", currentTimeMillis);
          editor.commit();
        }
        try
        {
          if (a_5 != null)
          {
            b.a fileEditor = a_5.a();
            fileEditor.a("t2", currentTimeMillis);
            fileEditor.commit();
          }
        }
        catch (Exception ex)
        {
        }
      }
    }
  }

  /**
   * Returns null only when a_4(String) returns null; on success also caches the d in a_8 for
   * commit.
   */
  private d a(String dirName)
  {
    File dir = a_4(dirName);
    if (dir != null)
    {
      a_8 = new d(dir.getAbsolutePath());
      return a_8;
    }
    return null;
  }

  /**
   * Builds the external storage root, File.separator and dirName into one path and creates it with
   * mkdirs when absent. Example: root R and dirName x give R/x. Returns null only when there is no
   * storage root.
   */
  private File a_4(String dirName)
  {
    File localFile = null;
    File dirEnv = Environment.getExternalStorageDirectory();
    if (dirEnv != null)
    {
      localFile = new File(String.format("%s%s%s", new Object[] { dirEnv.getAbsolutePath(), File.separator, dirName }));
      if ((localFile != null) && (!localFile.exists()))
        localFile.mkdirs();
    }
    return localFile;
  }

  // Replaces the content of the file store with the given preferences
  private void a(SharedPreferences preferences, b store)
  {
    // Does nothing when either side is null, so callers can pass a copy that failed to open.
    if ((preferences != null) && (store != null))
    {
      b.a editor = store.a();
      if (editor != null)
      {
        editor.b();
        // Only String, Integer, Long, Float and Boolean values are copied; other types getAll can
        // return, such as string sets, are not carried over.
        for (Map.Entry entry : preferences.getAll().entrySet())
        {
          String key = (String) entry.getKey();
          Object value = entry.getValue();
          if (value instanceof String)
          {
            editor.a(key, (String) value);
            continue;
          }
          if (value instanceof Integer)
          {
            editor.a(key, ((Integer) value).intValue());
            continue;
          }
          if (value instanceof Long)
          {
            editor.a(key, ((Long) value).longValue());
            continue;
          }
          if (value instanceof Float)
          {
            editor.a(key, ((Float) value).floatValue());
            continue;
          }
          if (value instanceof Boolean)
          {
            editor.a(key, ((Boolean) value).booleanValue());
          }
        }
        // Edits reach the store only at this commit.
        editor.commit();
      }
    }
  }

  // Replaces the content of the preferences with the given file store
  private void a(b store, SharedPreferences preferences)
  {
    if ((store != null) && (preferences != null))
    {
      SharedPreferences.Editor editor = preferences.edit();
      if (editor != null)
      {
        // Android applies clear() before the puts in the same commit, so the result holds the
        // store's entries of the five supported types.
        editor.clear();
        for (Map.Entry entry : store.getAll().entrySet())
        {
          String key = (String) entry.getKey();
          Object value = entry.getValue();
          if (value instanceof String)
          {
            editor.putString(key, (String) value);
            continue;
          }
          if (value instanceof Integer)
          {
            editor.putInt(key, (Integer) value);
            continue;
          }
          if (value instanceof Long)
          {
            editor.putLong(key, (Long) value);
            continue;
          }
          if (value instanceof Float)
          {
            editor.putFloat(key, (Float) value);
            continue;
          }
          if (value instanceof Boolean)
          {
            editor.putBoolean(key, (Boolean) value);
          }
        }
        editor.commit();
      }
    }
  }

  /**
   * Returns a_5.a_4() and runs a full commit whenever that is false, which also writes any staged
   * edits; returns false with no second copy. It runs before every staging and every read.
   */
  private boolean b()
  {
    if (a_5 != null)
    {
      boolean upToDate = a_5.a_4();
      if (!upToDate)
        commit();
      return upToDate;
    }
    return false;
  }

  private void b_4()
  {
    // The second editor is made only if storage was writable at construction; otherwise edits go
    // only to SharedPreferences, unless commit later opens the second copy and copies the
    // preferences into it.
    if ((a_6 == null) && (a_4 != null))
    {
      a_6 = a_4.edit();
    }
    if (e && (a_7 == null) && (a_5 != null))
    {
      a_7 = a_5.a();
    }
    b();
  }

  public void putString(String key, String value)
  {
    // "t" is refused because commit sets it itself; keys f.isEmpty accepts are refused too. The
    // value is only staged until commit().
    if ((f.isEmpty(key)) || (key.equals("t")))
      return;
    b_4();
    if (a_6 != null)
      a_6.putString(key, value);
    if (a_7 != null)
      a_7.a(key, value);
  }

  public void remove(String key)
  {
    // Same key rules as putString; the removal waits for commit().
    if ((f.isEmpty(key)) || (key.equals("t")))
      return;
    b_4();
    if (a_6 != null)
      a_6.remove(key);
    if (a_7 != null)
      a_7.a(key);
  }

  public boolean commit()
  {
    // Without secondaryFirst each commit raises the main copy's "t" to now, which the constructor
    // compares on the next start.
    long currentTimeMillis = System.currentTimeMillis();
    boolean result;
    if (a_6 != null)
    {
      if (!f_2 && a_4 != null)
        a_6.putLong("t", currentTimeMillis);
      // The result turns false only if a commit fails; with no editor nothing is pending and it
      // stays true.
      if (!a_6.commit())
        result = false;
      else
        result = true;
    }
    else
    {
      result = true;
    }
    // Reopened so a_4 reflects the committed state.
    if (a_4 != null && mContext != null)
      a_4 = mContext.getSharedPreferences(a, 0);
    String externalStorageState;
    try
    {
      externalStorageState = Environment.getExternalStorageState();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      externalStorageState = null;
    }
    // The storage state is read again on each commit, so storage mounted after construction is
    // picked up here.
    if (!f.isEmpty(externalStorageState))
    {
      if (externalStorageState.equals("mounted"))
      {
        // No second copy yet: open it now, copy a whole side across, the main copy into it by
        // default or the reverse with secondaryFirst, then create its editor for later edits.
        if (a_5 == null)
        {
          d storeDir = a(b);
          if (storeDir != null)
          {
            a_5 = storeDir.a(a, 0);
            if (!f_2)
              a(a_4, a_5);
            else
              a(a_5, a_4);
            a_7 = a_5.a();
          }
        }
        else if (a_7 != null && !a_7.commit())
        {
          // Reached when the staged second-copy edits fail to commit.
          result = false;
        }
      }
      // && binds tighter than ||: reopen when mounted, or when read-only and a second copy exists;
      // reopen errors are ignored.
      if (externalStorageState.equals("mounted") || externalStorageState.equals("mounted_ro") && a_5 != null)
      {
        try
        {
          if (a_8 != null)
            a_5 = a_8.a(a, 0);
        }
        catch (Exception ex)
        {
        }
      }
    }
    return result;
  }

  public String getString(String key)
  {
    // May run commit first, through b().
    b();
    if (a_4 != null)
    {
      String value = a_4.getString(key, "");
      // A value f.isEmpty accepts falls through to the second copy; with no second copy the result
      // is "".
      if (!f.isEmpty(value))
        return value;
    }
    if (a_5 != null)
    {
      return a_5.getString(key, "");
    }
    return "";
  }
}
