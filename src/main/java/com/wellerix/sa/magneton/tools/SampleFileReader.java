package com.wellerix.sa.magneton.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class SampleFileReader {
  public static void main(String[] args) throws Exception {
    BufferedReader reader = new BufferedReader(new FileReader(new File(args[0])));
    int c = -1;
    while ((c = reader.read()) > -1) {
      // Show the \u0001 field delimiter as a readable '|'
      if (c == 1) {
        System.out.print("|");
      } else {
        System.out.print((char)c);
      }
    }
    reader.close();
  }
}
