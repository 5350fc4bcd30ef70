package com.dorririo.rojmel.model;

/**
 * Reply to updating a customer or a vendor. It carries only status and message.
 */
public class UpdateVendorResponse extends AddIncomeCatResponse {
}
