/*
 * Mutable model of one subscription, copied field by field from DTOSubscription.toSubscription.
 * MainActivity lists the name and passes the whole object to PurchaseDialog when its row is
 * tapped.
 */
package hu.jalnetor.tippapp.manager.model;

public class Subscription {
	private int id;
	private String name;
	private String description;
	private int value;
	private String phoneNumber;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

}
