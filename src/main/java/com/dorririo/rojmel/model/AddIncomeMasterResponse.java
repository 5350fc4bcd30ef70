package com.dorririo.rojmel.model;

/**
 * Reply to adding a day book income entry. It carries only status and message.
 */
public class AddIncomeMasterResponse extends AddIncomeCatResponse {
}
