package com.dorririo.rojmel.model;

/**
 * Reply to adding a bank credit or debit. It carries only status and message.
 */
public class BankCreditResponse extends AddIncomeCatResponse {
}
