/*
 * Declares a class with no fields or methods of its own.
 */
package com.syrania.jrsp.mvp.model.entity;

public class MessageCode {
}
