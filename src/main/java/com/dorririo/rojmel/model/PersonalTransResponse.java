package com.dorririo.rojmel.model;

/**
 * Reply to adding a personal credit or debit. It carries only status and message.
 */
public class PersonalTransResponse extends AddIncomeCatResponse {
}
