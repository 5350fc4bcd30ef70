package com.dorririo.rojmel.model;

/**
 * Reply to registering a personal user. It carries only status and message.
 */
public class RegiterUserResponse extends AddIncomeCatResponse {
}
