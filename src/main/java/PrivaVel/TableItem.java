package PrivaVel;

/* An item of a table list. */
public interface TableItem {
}
