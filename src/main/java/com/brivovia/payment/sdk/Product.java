package com.brivovia.payment.sdk;

/**
 * 商品，GlobalConfig.products保存它们
 */
public class Product {
}
