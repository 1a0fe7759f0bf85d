/**
 * The large chart of SmithPanel2. SmithCanvas draws to the canvas's own size, so the large chart
 * needs nothing of its own.
 */
class SmithCanvas2 extends SmithCanvas {}
