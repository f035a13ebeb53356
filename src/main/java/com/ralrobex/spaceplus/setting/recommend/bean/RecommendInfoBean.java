/*
 * Identifies a recommended function by number and name. Equality and hashing use functionNumber
 * only, so two beans with the same number but different names are equal and collapse into one
 * entry in a set.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import java.io.Serializable;

public class RecommendInfoBean implements Serializable {

	/**
	 * 功能对应码：
	 */
	public String functionNumber; 
	
	//为哪个功能推荐 名字
	public String functionName; 
	
	

	@Override
	public String toString() {
		return "RecommendInfoBean{" +
				"functionNumber='" + functionNumber + '\'' +
				", functionName='" + functionName + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof  RecommendInfoBean){

			// functionNumber must be non-null here and in hashCode. A null argument or one of
			// another type gives false.
			return functionNumber.equals(((RecommendInfoBean)o).functionNumber);

		}
		return  false;
	}

	@Override
	public int hashCode() {

		return functionNumber.hashCode();
	}
}
