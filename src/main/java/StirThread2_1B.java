/**
 * Snaps the SmithPanel2 chart to a point built from the real parts of state.Zin2 and of
 * EMF.Inv(state.Zin2), normalised by Z_transformer2. It repaints once before the 400 ms pause,
 * again after state changes but before the panel receives the new values, and a final time
 * afterwards. The control panel is disabled for the run and re-enabled even if the try block
 * throws.
 */
class StirThread2_1B extends Thread
{       int i = 0;
  	double dx;
	StateVars state;
   	SmithPanel2 smithpanel2;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel; 
   	StirThread2_1B(StateVars state, SmithPanel2 smithpanel2, CircuitCanvas circuitcanvas, ControlPanel controlpanel)
       	{ 
           this.state = state; 
           this.smithpanel2 = smithpanel2;
	   this.circuitcanvas = circuitcanvas;
	   this.controlpanel = controlpanel;
       	}
	public void run()
	{	controlpanel.setEnabled(false);
		smithpanel2.sc.OverRide = true;
		if(smithpanel2.isVisible() && smithpanel2.sc.isVisible()) smithpanel2.sc.repaint();
		smithpanel2.set_swr_line(true);
		smithpanel2.set_swr_circle(true);

		try
		{	sleep(400);
			state.setZin(new Complex(state.Zin2.Real(), 0.0));
			state.setYin(new Complex(EMF.Inv(state.Zin2).Real(), 0.0));
			if(smithpanel2.isVisible() && smithpanel2.sc.isVisible()) smithpanel2.sc.repaint(); 
			smithpanel2.set_swr_line(true);
			smithpanel2.set_swr_circle(true); 
			smithpanel2.setYin(state.getYin(), state.Z_transformer2);
			smithpanel2.setZin(state.getZin(), state.Z_transformer2);
			if(smithpanel2.isVisible() && smithpanel2.sc.isVisible()) smithpanel2.sc.repaint();
		} catch (Exception e) { ;}
		controlpanel.setEnabled(true);
	}
}
