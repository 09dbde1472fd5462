/*
 * Holds the transaction id shown in the end-of-transaction log line.
 */
package com.velvetec.client;

public class TransactionInfo {
   public String transactionId;
}
