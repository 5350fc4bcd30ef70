package com.dorririo.rojmel.model;

/**
 * Reply to adding a company user. It carries only status and message.
 */
public class AddUserResponse extends AddIncomeCatResponse {
}
