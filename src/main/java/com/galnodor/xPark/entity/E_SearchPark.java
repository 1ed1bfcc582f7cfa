/*
 * Holds one data record as serializable objects: E_SearchPark wraps a single Success, and Success
 * carries twenty-five fields, each with a plain getter and setter. Nothing is checked or derived,
 * because setters store whatever they receive. Both toString methods only print fields, and the
 * outer one embeds the inner one's text.
 */
package com.galnodor.xPark.entity;

import java.io.Serializable;

/**
 * success stays null until the one-argument constructor or setSuccess supplies it.
 */
public class E_SearchPark implements Serializable {
	/**
	 * Fixes the serialization version instead of letting Java compute one from the class shape.
	 * Success declares the same number separately, which is allowed because each class has its
	 * own.
	 */
	private static final long serialVersionUID = 1760712176L;
    private Success success;
	
    public Success getSuccess() {
		return success;
	}

	public void setSuccess(Success success) {
		this.success = success;
	}

	

	public E_SearchPark(Success success) {
		super();
		this.success = success;
	}
	public  E_SearchPark() {
		super();
	}

	@Override
	public String toString() {
		// Labels the output ExampleBean. With no Success set it prints ExampleBean [success =
		// null], since concatenating null yields the text null.
		return "ExampleBean [success = " + success + "]";
	}

	/**
	 * Success is a non-static inner class. Outside E_SearchPark, creating one needs an enclosing
	 * instance, as in outer.new Success(), and each instance keeps a hidden reference to that
	 * enclosing object, which default Java serialization writes along with it.
	 */
	public class Success implements Serializable{
		private static final long serialVersionUID = 1760712176L;

	    /**
	     * capacity, carnum and the two location doubles are primitives, so an unset value reads as
	     * 0 or 0.0 and cannot be told apart from a real zero. The String and Object fields read as
	     * null instead.
	     */
	    private long capacity;
	    private double location_x;
	    /**
	     * open_time, district and cost are typed Object, so they accept any value and a caller
	     * must check and cast the type before use.
	     */
	    private Object open_time;
	    private String category;
	    private String name;
	    private String end_time;
	    private String telephone;
	    private Object district;
	    private String is_cooperate;
	    private Object cost;
	    private String type;
	    private String price;
	    private String start_time;
	    private String entry_address;
	    private String contract_num;
	    private String city;
	    private String address;
	    private String street;
	    private long carnum;
	    
	    
		private String id;
	    private String cost_type;
	    private double location_y;
	    private String property;
	    private String status;
	    private String userid;

	    public long getCapacity() {
	        return capacity;
	    }

	    public void setCapacity(long capacity) {
	        this.capacity = capacity;
	    }

	    public double getLocation_x() {
	        return location_x;
	    }

	    public void setLocation_x(double location_x) {
	        this.location_x = location_x;
	    }

	    public Object getOpen_time() {
	        return open_time;
	    }

	    public void setOpen_time(Object open_time) {
	        this.open_time = open_time;
	    }

	    public String getCategory() {
	        return category;
	    }

	    public void setCategory(String category) {
	        this.category = category;
	    }

	    public String getName() {
	        return name;
	    }

	    public void setName(String name) {
	        this.name = name;
	    }

	    public String getEnd_time() {
	        return end_time;
	    }

	    public void setEnd_time(String end_time) {
	        this.end_time = end_time;
	    }

	    public String getTelephone() {
	        return telephone;
	    }

	    public void setTelephone(String telephone) {
	        this.telephone = telephone;
	    }

	    public Object getDistrict() {
	        return district;
	    }

	    public void setDistrict(Object district) {
	        this.district = district;
	    }

	    public String getIs_cooperate() {
	        return is_cooperate;
	    }

	    public void setIs_cooperate(String is_cooperate) {
	        this.is_cooperate = is_cooperate;
	    }

	    public Object getCost() {
	        return cost;
	    }

	    public void setCost(Object cost) {
	        this.cost = cost;
	    }

	    public String getType() {
	        return type;
	    }

	    public void setType(String type) {
	        this.type = type;
	    }

	    public String getPrice() {
	        return price;
	    }

	    public void setPrice(String price) {
	        this.price = price;
	    }

	    public String getStart_time() {
	        return start_time;
	    }

	    public void setStart_time(String start_time) {
	        this.start_time = start_time;
	    }

	    public String getEntry_address() {
	        return entry_address;
	    }

	    public void setEntry_address(String entry_address) {
	        this.entry_address = entry_address;
	    }

	    public String getContract_num() {
	        return contract_num;
	    }

	    public void setContract_num(String contract_num) {
	        this.contract_num = contract_num;
	    }

	    public String getCity() {
	        return city;
	    }

	    public void setCity(String city) {
	        this.city = city;
	    }

	    public String getAddress() {
	        return address;
	    }

	    public void setAddress(String address) {
	        this.address = address;
	    }

	    public String getStreet() {
	        return street;
	    }

	    public void setStreet(String street) {
	        this.street = street;
	    }

	    public long getCarnum() {
	        return carnum;
	    }

	    public void setCarnum(long carnum) {
	        this.carnum = carnum;
	    }

	    public String getId() {
	        return id;
	    }

	    public void setId(String id) {
	        this.id = id;
	    }

	    public String getCost_type() {
	        return cost_type;
	    }

	    public void setCost_type(String cost_type) {
	        this.cost_type = cost_type;
	    }

	    public double getLocation_y() {
	        return location_y;
	    }

	    public void setLocation_y(double location_y) {
	        this.location_y = location_y;
	    }

	    public String getProperty() {
	        return property;
	    }

	    public void setProperty(String property) {
	        this.property = property;
	    }

	    public String getStatus() {
	        return status;
	    }

	    public void setStatus(String status) {
	        this.status = status;
	    }

	    public String getUserid() {
	        return userid;
	    }

	    public void setUserid(String userid) {
	        this.userid = userid;
	    }

		/**
		 * Leaves every field at its default (0, 0.0 or null) for the setters to fill.
		 */
		public Success() {
			super();
			
		}

		/**
		 * Takes all 25 values in field declaration order. Many neighbouring parameters are
		 * Strings, so swapping two of them still compiles and stores each value in the other's
		 * field.
		 */
		public Success(long capacity, double location_x, Object open_time,
				String category, String name, String end_time,
				String telephone, Object district, String is_cooperate,
				Object cost, String type, String price, String start_time,
				String entry_address, String contract_num, String city,
				String address, String street, long carnum, String id,
				String cost_type, double location_y, String property,
				String status, String userid) {
			super();
			this.capacity = capacity;
			this.location_x = location_x;
			this.open_time = open_time;
			this.category = category;
			this.name = name;
			this.end_time = end_time;
			this.telephone = telephone;
			this.district = district;
			this.is_cooperate = is_cooperate;
			this.cost = cost;
			this.type = type;
			this.price = price;
			this.start_time = start_time;
			this.entry_address = entry_address;
			this.contract_num = contract_num;
			this.city = city;
			this.address = address;
			this.street = street;
			this.carnum = carnum;
			this.id = id;
			this.cost_type = cost_type;
			this.location_y = location_y;
			this.property = property;
			this.status = status;
			this.userid = userid;
		}

		@Override
		public String toString() {
			// Lists every field in declaration order, and unset references print as null.
			return "Success [capacity = " + capacity + ", location_x = " + location_x
					+ ", open_time = " + open_time + ", category = " + category
					+ ", name = " + name + ", end_time = " + end_time
					+ ", telephone = " + telephone + ", district = " + district
					+ ", is_cooperate = " + is_cooperate + ", cost = " + cost
					+ ", type = " + type + ", price = " + price
					+ ", start_time = " + start_time + ", entry_address = "
					+ entry_address + ", contract_num = " + contract_num
					+ ", city = " + city + ", address = " + address
					+ ", street = " + street + ", carnum = " + carnum
					+ ", id = " + id + ", cost_type = " + cost_type
					+ ", location_y = " + location_y + ", property = "
					+ property + ", status = " + status + ", userid = " + userid
					+ "]";
		}

	    
	    
	}
}
