/*
 * Turns values into compact display strings in which empty-like values vanish. zzF formats any
 * single value at depth 0, and zzO formats a map the same way, both through the recursive zza.
 * Lists and maps recurse one level deeper for each element. Bracket and brace wrappers appear only
 * above depth 0, so top-level output is bare. Subclasses supply zza(T) to act on another instance
 * of their own type.
 */
package com.google.android.gms.measurement;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class zze<T extends zze>
{
  public static String zzF(Object paramObject)
  {
    return zza(paramObject, 0);
  }
  
  public static String zzO(Map paramMap)
  {
    return zza(paramMap, 1);
  }
  
  // Formats a value for display; null, empty, zero and false values become an empty string
  private static String zza(Object paramObject, int paramInt)
  {
    int j = 0;
    // Depth guard: more than ten nested lists or maps stop with an error string instead of
    // recursing further.
    if (paramInt > 10) {
      return "ERROR: Recursive toString calls";
    }
    if (paramObject == null) {
      return "";
    }
    if ((paramObject instanceof String))
    {
      if (TextUtils.isEmpty((String)paramObject)) {
        return "";
      }
      return paramObject.toString();
    }
    Object buffer;
    if ((paramObject instanceof Integer))
    {
      if (((Integer)paramObject).intValue() == 0) {
        return "";
      }
      return paramObject.toString();
    }
    if ((paramObject instanceof Long))
    {
      if (((Long)paramObject).longValue() == 0L) {
        return "";
      }
      return paramObject.toString();
    }
    if ((paramObject instanceof Double))
    {
      if (((Double)paramObject).doubleValue() == 0.0D) {
        return "";
      }
      return paramObject.toString();
    }
    if ((paramObject instanceof Boolean))
    {
      if (!((Boolean)paramObject).booleanValue()) {
        return "";
      }
      return paramObject.toString();
    }
    if ((paramObject instanceof List))
    {
      buffer = new StringBuffer();
      // A top-level list of 1 and 2 yields "1, 2", while the same list nested one level yields
      // "[1, 2]".
      if (paramInt > 0) {
        ((StringBuffer)buffer).append("[");
      }
      int i = ((StringBuffer)buffer).length();
      Iterator localIterator = ((List)paramObject).iterator();
      while (localIterator.hasNext())
      {
        Object item = localIterator.next();
        // i marks the length after any opening bracket, so the separator goes before every element
        // except the first.
        if (((StringBuffer)buffer).length() > i) {
          ((StringBuffer)buffer).append(", ");
        }
        ((StringBuffer)buffer).append(zza(item, paramInt + 1));
      }
      if (paramInt > 0) {
        ((StringBuffer)buffer).append("]");
      }
      return ((StringBuffer)buffer).toString();
    }
    if ((paramObject instanceof Map))
    {
      buffer = new StringBuffer();
      // Copying into a TreeMap orders entries by key, so keys must be mutually comparable; each
      // key is later cast to String.
      TreeMap localTreeMap = new TreeMap((Map)paramObject);
      // k is both the length after the opening brace and the flag for appending the closing one
      int k = 0;
      Iterator localIterator = localTreeMap.entrySet().iterator();
      while (localIterator.hasNext())
      {
        Map.Entry localEntry = (Map.Entry)localIterator.next();
        String str = zza(localEntry.getValue(), paramInt + 1);
        // Entries whose value formats to an empty string are dropped entirely, key included, so
        // nested {b=0, a=x} becomes {a=x}.
        if (!TextUtils.isEmpty(str))
        {
          int i = k;
          if (paramInt > 0)
          {
            i = k;
            if (j == 0)
            {
              ((StringBuffer)buffer).append("{");
              k = ((StringBuffer)buffer).length();
              j = 1;
              i = 1;
            }
          }
          if (((StringBuffer)buffer).length() > k) {
            ((StringBuffer)buffer).append(", ");
          }
          ((StringBuffer)buffer).append((String)localEntry.getKey());
          ((StringBuffer)buffer).append('=');
          ((StringBuffer)buffer).append(str);
          k = i;
        }
      }
      if (k != 0) {
        ((StringBuffer)buffer).append("}");
      }
      return ((StringBuffer)buffer).toString();
    }
    return paramObject.toString();
  }
  
  public abstract void zza(T paramT);
}
