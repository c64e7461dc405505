package com.norrotec.app.wshop.bean;

import java.io.Serializable;

/**
 * Base of the entities that travel between screens in a Bundle.
 */
public class BaseEntity implements Serializable {
}
