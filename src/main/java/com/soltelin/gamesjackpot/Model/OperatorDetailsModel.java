/*
 * An empty model class; it holds no fields and has no methods.
 */
package com.soltelin.gamesjackpot.Model;

public class OperatorDetailsModel {
}
