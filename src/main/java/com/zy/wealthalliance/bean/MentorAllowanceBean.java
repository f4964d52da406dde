/*
 * An empty type with no fields or methods, so instances carry no data.
 */
package com.zy.wealthalliance.bean;

public class MentorAllowanceBean {
}
