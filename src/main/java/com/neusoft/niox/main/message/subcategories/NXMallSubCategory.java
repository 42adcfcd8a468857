/*
 * Lists the mall message subcategories. Each one pairs a numeric string code, "1" to "6", with a
 * display label: getSubCategory() returns the code and getName() returns the label.
 */
package com.neusoft.niox.main.message.subcategories;

public enum NXMallSubCategory {
	FAILED_TO_PAY("1", "支付失败"),
	SUCCEEDED_PAYING("2", "支付成功"),
	SUCCEEDED_REFUNDING("3", "退费成功"),
	ORDER_CANCELLED("4", "订单取消"),
	REFUNDING_REFUSED("5", "申请未通过"),
	PRODUCT_POSTED("6", "商品发货");

	/**
	 * Code string that tells one subcategory from another; the labels are only for display.
	 */
	private String subCategory;
	private String displayName;

	private NXMallSubCategory(String subCategory, String displayName) {
		this.subCategory = subCategory;
		this.displayName = displayName;
	}

	public String getName() {
		return displayName;
	}
	
	public String getSubCategory() {
		return subCategory;
	}
}
