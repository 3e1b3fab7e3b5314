package com.belvitia.lelteacher.bean

/**
 * A customer-service contact shown by CustomerAdapter: its name, or when that is empty a title
 * chosen by type (1 after-sales, 2 business, 3 pre-sales, 4 payment, 5 course adviser).
 */
data class Customer(var customerName: String = "", var type: Int = 0)
