package PrivaVel;

import java.util.concurrent.Callable;

/* Runs work in a context and ends the context after it, also when the work fails. */
public final class TransactionRunner {
  private TransactionRunner() {
  }

  public static <T> T run(QueryContext context, Callable<T> work) throws Exception {
    try {
      return work.call();
    } finally {
      context.end();
    }
  }
}
