/**
 * Disables the control panel and pauses 400 ms. It then turns on the SWR circle, SWR line and load
 * admittance display of a SmithPanel2, repainting its chart when both are visible. Finally it
 * clears the chart's OverRide flag and re-enables the controls.
 */
class StirThread0_0B extends Thread
{
    int i=0;
    double dx;
    StateVars state; // state variables of simulation
    SmithPanel2  smithpanel2 ;  // Smith chart panel
    CircuitCanvas circuitcanvas;  // circuit
    ControlPanel controlpanel;   // used to disable controls

    StirThread0_0B (StateVars state, SmithPanel2  smithpanel2 , CircuitCanvas circuitcanvas, ControlPanel controlpanel ){
        this.state = state; this. smithpanel2  =  smithpanel2 ; this.circuitcanvas = circuitcanvas;
        this.controlpanel = controlpanel;

    }

    public void run(){
        controlpanel.setEnabled(false);  // disable controlpanel
        try{
            sleep(400);
            smithpanel2.set_swr_circle(true);
            smithpanel2.set_swr_line(true);
            smithpanel2.setYL(true);
            if( smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();
        }catch(Exception e){}
        // Sits after the catch, so OverRide is cleared and the controls return even when the sleep
        // or a panel call fails.
        smithpanel2.sc.OverRide = false;
        controlpanel.setEnabled(true);  // enable control panel
    }
}
