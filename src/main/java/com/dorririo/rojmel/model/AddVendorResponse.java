package com.dorririo.rojmel.model;

/**
 * Reply to adding a customer or a vendor. It carries only status and message.
 */
public class AddVendorResponse extends AddIncomeCatResponse {
}
