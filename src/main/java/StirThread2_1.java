/**
 * Snaps the SmithPanel chart to a point built from the real parts of state.Zin2 and of
 * EMF.Inv(state.Zin2), each stored with zero imaginary part, after a 400 ms pause. The chart is
 * repainted once after state changes but before the panel receives the values, then again with
 * Z_transformer2 as reference. The control panel is disabled throughout.
 */
class StirThread2_1 extends Thread
{       int i = 0;
  	double dx;
	StateVars state;
   	SmithPanel smithpanel;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;
   	StirThread2_1(StateVars state, SmithPanel smithpanel, CircuitCanvas circuitcanvas, ControlPanel controlpanel)
       	{ 
           this.state = state;
           this.smithpanel = smithpanel;
	   this.circuitcanvas = circuitcanvas;
	   this.controlpanel = controlpanel;
       	}
	public void run()
	{	controlpanel.setEnabled(false);
		smithpanel.sc.OverRide = true;
		smithpanel.set_swr_line(true);
		smithpanel.set_swr_circle(true);

		try
		{ 	sleep(400);
			state.setZin(new Complex(state.Zin2.Real(), 0.0));
			state.setYin(new Complex(EMF.Inv(state.Zin2).Real(), 0.0));
			// This repaint happens before setYin and setZin below, so it shows the panel's
			// previous values.
			if(smithpanel.isVisible() && smithpanel.sc.isVisible()) smithpanel.sc.repaint();  
			smithpanel.set_swr_line(true);
			smithpanel.set_swr_circle(true);
			smithpanel.setYin(state.getYin(), state.Z_transformer2);
			smithpanel.setZin(state.getZin(), state.Z_transformer2);
			if(smithpanel.isVisible() && smithpanel.sc.isVisible()) smithpanel.sc.repaint();
		} catch (Exception e) {	;} 
		controlpanel.setEnabled(true);
	}
}
