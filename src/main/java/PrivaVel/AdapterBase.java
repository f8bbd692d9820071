package PrivaVel;

/* The base DefaultAdapter extends; its subclasses add no members and nothing calls any. */
class AdapterBase {
}
