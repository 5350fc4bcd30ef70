package com.dorririo.rojmel.model;

/**
 * Reply to adding a partner credit or debit. It carries only status and message.
 */
public class AddPartnerFunctionResponse extends AddIncomeCatResponse {
}
