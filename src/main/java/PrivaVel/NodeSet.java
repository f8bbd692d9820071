package PrivaVel;

import java.util.HashSet;

/**
 * A plain HashSet of PartitionKey, so duplicates are dropped.
 */
class NodeSet extends HashSet<PartitionKey> {

}
