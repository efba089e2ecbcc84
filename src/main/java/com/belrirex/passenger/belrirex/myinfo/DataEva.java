/*
 * Holds a list of EvaluationInfo records; setList stores the given reference without copying it,
 * and getList returns null until it is set.
 */
package com.belrirex.passenger.belrirex.myinfo;

import java.util.ArrayList;

public class DataEva {
  private ArrayList<EvaluationInfo> list;

  public ArrayList<EvaluationInfo> getList() {
    return list;
  }

  public void setList(ArrayList<EvaluationInfo> list) {
    this.list = list;
  }
}
