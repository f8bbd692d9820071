package PrivaVel;

/* Queues a follow-up key (an "id=..." lookup or a page token) for another call of the same operation. */
public interface RequestSink {
  void add(String key);
}
