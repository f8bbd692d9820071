package PrivaVel;

class CursorHolder extends AbstractCursorHolder {
  /*****************************************************************/
  /** fields *******************************************************/
  /*****************************************************************/

  /** holds the command result */
  private ResultCursor current;

  /*****************************************************************/
  /** creation *****************************************************/
  /*****************************************************************/

  /**
   * Create a new instance. The cursor is opened on the inherited source.
   */
  public CursorHolder(Settings settings) {
    // The cursor is opened in the constructor, not in open(), which does nothing.
    super(settings, -1);

    this.current = ResultCursor.open(source);
  }

  /*****************************************************************/
  /** virtual functions ********************************************/
  /*****************************************************************/

  @Override
  protected ResultCursor getCurrent() {
    return this.current;
  }

  @Override
  protected void advance() {
    // Moves to the next position; after close() the cursor is null, so advance or start throws
    // NullPointerException.
    this.current = this.current
        .next(source);
  }

  @Override
  public void open() throws Exception {
  }

  @Override
  public void close() throws Exception {
    this.current = null;
  }

  /**
   * Move the cursor to its next value.
   *
   * @throws Exception fail in init
   */
  public void start() throws Exception {
    // Same step as advance, exposed publicly.
    this.current = this.current
        .next(source);
  }
}
