package com.lanvebex.nciepmcontroller;

import java.util.HashMap;

/**
 * Adapter chosen by class name and run when the workflow dialog is confirmed.
 */
interface NCIEPMAdapter
{
  /**
 * Method getDatastructure.
 * @param hashMap
 */
public void getDatastructure(HashMap hashMap);
    public void onOK();
}
