package PrivaVel;

import java.util.HashSet;

/**
 * A plain HashSet of NodeKey, so duplicates are dropped.
 */
class NodeSet extends HashSet<NodeKey> {

}
