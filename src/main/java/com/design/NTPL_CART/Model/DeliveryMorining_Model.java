package com.design.NTPL_CART.Model;

/**
 * Named by Home_Fragment's list of delivery slots; nothing reads or writes its fields.
 */
public class DeliveryMorining_Model {
}
