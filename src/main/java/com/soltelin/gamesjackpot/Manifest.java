/*
 * Holds the app's cloud messaging permission name as a constant.
 */
package com.soltelin.gamesjackpot;

public final class Manifest {
   public static final class permission {
      public static final String C2D_MESSAGE="com.soltelin.globojackpot.gcm.permission.C2D_MESSAGE";
   }
}
