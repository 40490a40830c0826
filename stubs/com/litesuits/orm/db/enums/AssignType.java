// Stand-in for LiteOrm (com.litesuits.orm): who gives a primary key its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The object carries its own key. */
    BY_MYSELF,
    /** A numeric key left at 0 (or null) gets the row's id on save. */
    AUTO_INCREMENT
}
