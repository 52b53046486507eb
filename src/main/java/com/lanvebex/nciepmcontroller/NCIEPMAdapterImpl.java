/*
 * Prints the data-slot map it is given to standard output, one key/value line per entry; onOK does
 * nothing.
 */
package com.lanvebex.nciepmcontroller;

import java.util.HashMap;
import java.util.Iterator;

class NCIEPMAdapterImpl implements NCIEPMAdapter
{
/**
 * Method getDatastructure.
 * @param hashMap
 */
public void getDatastructure(HashMap hashMap)
  {
    System.out.println("dataslot values");
    System.out.println("dataslot count " + hashMap.size());
    String key;
    String value;
    // The print is the loop's update step, so it runs after each body; keys and values must be
    // Strings.
    for (Iterator i = hashMap.keySet().iterator(); i.hasNext(); System.out.println("key: " + key + "  value: " + value))
    {
      key = (String)i.next();
      value = (String)hashMap.get(key);
    }

  }

/**
 * Method onOK.
 */
public void onOK()
  {
  }
}
