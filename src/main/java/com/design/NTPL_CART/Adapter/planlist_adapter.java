package com.design.NTPL_CART.Adapter;

/**
 * Declares no fields or methods.
 */
public class planlist_adapter  {
}
