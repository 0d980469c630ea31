package com.renvinix.myView;

/**
 * Draws the curve in: once the view has its size, sets the x step and grows the vertical scale (the
 * height of one valueRange step) in a few frames until maxValue - minValue spans the plot height.
 */
class DataLoadTask implements Runnable {
	private static final int STEPS = 10;
	private static final long FRAME_MS = 30;

	final MyCurveView view;

	DataLoadTask(MyCurveView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			// the view may not be laid out yet when the animation starts
			for (int i = 0; i < 100 && view.getWidth() == 0; i++) {
				Thread.sleep(FRAME_MS);
			}
			if (view.lastIndex > 0) {
				view.stepX = (view.getWidth() - 1 - view.padding) / (double) view.lastIndex;
			}
			double fullScale = (view.getHeight() - view.padding) * view.valueRange / (view.maxValue - view.minValue);
			for (int i = 1; i <= STEPS; i++) {
				view.scale = fullScale * i / STEPS;
				view.postInvalidate();
				Thread.sleep(FRAME_MS);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
