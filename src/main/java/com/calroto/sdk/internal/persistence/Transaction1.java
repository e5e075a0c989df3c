/*
 * Copies the first through fifth fields of the given Transactions into this TransactionBase at
 * construction. Later reassignments there are not seen here.
 */
package com.calroto.sdk.internal.persistence;

class Transaction1 extends TransactionBase {
    final Transactions transactions;
    Transaction1(Transactions transactions) {
        this.transactions = transactions;
        this.first = transactions.first;
        this.second = transactions.second;
        this.third = transactions.third;
        this.fourth = transactions.fourth;
        this.fifth = transactions.fifth;
    }
}
